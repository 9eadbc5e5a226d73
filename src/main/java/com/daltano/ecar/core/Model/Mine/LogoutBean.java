package com.daltano.ecar.core.Model.Mine;

/**
 * Declares no fields. It is the data type of the logout, cancelAccount and deleteCollect
 * responses.
 */
public class LogoutBean {
}
