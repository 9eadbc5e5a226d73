/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.daltano.ecar.core.Model.RxBus;

public class GoBackChoose {
}
