package com.calnonex.dailycalcium.core;

import java.util.regex.Pattern;

public class CustomValidator {

    private static final String ATOM = "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+";
    private static final String LABEL = "[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?";
    private static final Pattern EMAIL = Pattern.compile(
            "^" + ATOM + "(?:\\." + ATOM + ")*@" + LABEL + "(?:\\." + LABEL + ")+$");

    /**
     * A Bangladeshi mobile number as the mask shows it, e.g. "017 1234 5678": 11 digits starting
     * with 01.
     */
    public boolean isMobileNumber(String phone) {
        return phone.replace(" ", "").matches("01\\d{9}");
    }

    /**
     * local-part@domain in RFC 2821's form: dot-separated atoms, at most 64 characters, then a
     * domain of dot-separated labels, at most 255.
     */
    public boolean isEmailRFC2821(String email) {
        int at = email.lastIndexOf('@');
        return EMAIL.matcher(email).matches() && at <= 64 && email.length() - at - 1 <= 255;
    }
}
