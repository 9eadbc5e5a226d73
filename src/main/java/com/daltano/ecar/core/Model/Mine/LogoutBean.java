package com.daltano.ecar.core.Model.Mine;

/**
 * Declares no fields. It is the data type of the logout, shareToFriend and shareCar
 * responses.
 */
public class LogoutBean {
}
