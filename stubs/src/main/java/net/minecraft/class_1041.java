// Stand-in for Minecraft's Window (not the real game): a real GLFW window of 427x240 with no client API,
// created the first time its handle is asked for; the scaled size is the window size.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    private long handle;

    public int method_4486() {
        return 427;
    }

    public int method_4502() {
        return 240;
    }

    public long method_4490() {
        if (handle == 0) {
            if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start (no display?)");
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            handle = GLFW.glfwCreateWindow(method_4486(), method_4502(), "Shield Timer", 0, 0);
            if (handle == 0) throw new IllegalStateException("GLFW could not open the window");
        }
        return handle;
    }

    // Gives the cursor position inside the window and polls its events. The cursor query, a round trip to
    // the X server, comes first: Xvfb hands out pending input only when a request wakes it.
    public int[] pollCursor() {
        double[] x = new double[1], y = new double[1];
        GLFW.glfwGetCursorPos(method_4490(), x, y);
        GLFW.glfwPollEvents();
        return new int[] {(int) x[0], (int) y[0]};
    }

    public void destroy() {
        if (handle != 0) {
            GLFW.glfwDestroyWindow(handle);
            GLFW.glfwTerminate();
            handle = 0;
        }
    }
}
