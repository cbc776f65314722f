/*
 * Plain public-field holder for a password-reset record tied to a user id.
 */
package com.calnonex.dailycalcium.models;

public class ModelForgotPassData {
    public String email;
    public String uniqueCode;
    public String resetPassCode;
    public int inputTime;
    public int userId;
}
