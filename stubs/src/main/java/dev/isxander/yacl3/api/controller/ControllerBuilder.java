// Stand-in for YACL's ControllerBuilder (not the real library): turns typed text into an option's value
// and back; text that doesn't parse is refused with an IllegalArgumentException that says why.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {
    T parse(String text);

    String format(T value);
}
