/*
 * Two-value gender enum held by a parsed credit report; features print it by name, as MALE.
 */
package com.melridex.common.user;

/**
 * 性别，由身份证号码的性别位得出
 */
public enum Gender
{
    MALE, FEMALE
}
