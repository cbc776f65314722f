// Stand-in for ValidateTor (library not served here): the app only constructs it.
package com.raywenderlich.android.validatetor;

public class ValidateTor {
}
