// Stand-in for Fast Android Networking's Priority (library not served here). OkHttp has no request
// priority, so it is accepted and not used.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
