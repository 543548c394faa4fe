/*
 * Declares no members, so it can serve only as a type.
 */
package com.valreto.risenbsylib.network;

public class RisEmptyBean {
}
