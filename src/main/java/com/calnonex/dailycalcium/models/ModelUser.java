/*
 * Plain public-field holder for a user account, with gender and age kept as ints.
 */
package com.calnonex.dailycalcium.models;

public class ModelUser {
    public int id;
    public String fullName;
    public String passwordEncrypted;
    public String email;
    public String mobileNumber;
    public String location;
    public int gender;
    public int age;
}
