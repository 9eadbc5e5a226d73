/*
 * Accepts 6 to 16 ASCII letters or digits, e.g. abc123 passes while abc12 and abc_123 fail.
 */
package com.daltano.ecar.utils;

/**
 * 密码由6-16位数字和字母组成
 */
public class PasswordValidator {

    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[0-9A-Za-z]{6,16}");
    }
}
