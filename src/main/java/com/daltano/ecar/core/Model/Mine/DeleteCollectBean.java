/*
 * Declares no fields or methods; an empty type with no behaviour.
 */
package com.daltano.ecar.core.Model.Mine;

public class DeleteCollectBean {
}
