// Stand-in for Fast Android Networking's ANError (library not served here): why a request failed
// (no connection, a failed HTTP status or a reply that is not JSON).
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String detail) {
        super(detail);
    }
}
