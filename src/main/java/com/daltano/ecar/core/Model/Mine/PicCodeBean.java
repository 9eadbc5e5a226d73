/*
 * Empty class: it declares no fields, methods or constructors of its own.
 */
package com.daltano.ecar.core.Model.Mine;

public class PicCodeBean {
}
