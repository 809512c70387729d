/*
 * A pattern check on e-mail text.
 */
package com.zaldaza.template.common.application;

/**
 * Checks the form of an e-mail address: name@domain.tld, without spaces.
 */
public class EmailValidator {
    public static boolean isValid(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }
}
