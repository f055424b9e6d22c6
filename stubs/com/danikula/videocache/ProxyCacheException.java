// Replacement for the video cache library's exception (no registry serves that library):
// an Exception with the constructors this project's code uses.
package com.danikula.videocache;

public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
