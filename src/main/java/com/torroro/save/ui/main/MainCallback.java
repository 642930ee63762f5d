/*
 * Declares no members, so implementing it adds no methods.
 */
package com.torroro.save.ui.main;

public interface MainCallback {
}
