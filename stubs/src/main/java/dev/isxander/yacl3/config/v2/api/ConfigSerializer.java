// Stand-in for YACL's ConfigSerializer (not the real library): writes and reads a handler's instance.
package dev.isxander.yacl3.config.v2.api;

public interface ConfigSerializer<T> {
    void save();

    void load();
}
