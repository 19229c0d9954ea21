/*
 * Empty class implementing b_2; it declares no members of its own.
 */
package app.misc;

import s4.b_2;

public class MarkerImpl implements b_2 {
}
