/*
 * Has no members; ResolutionDialog implements it as a marker type.
 */
package com.torroro.save.ui.main;

public interface ResolutionMarker {
}
