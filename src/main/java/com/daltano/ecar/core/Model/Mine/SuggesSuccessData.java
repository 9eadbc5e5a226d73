/*
 * Fieldless payload of AuthContract's onSuggestionSubmitted; only its arrival carries meaning.
 */
package com.daltano.ecar.core.Model.Mine;

public class SuggesSuccessData {
}
