/*
 * Declares a package-private interface with no members, usable only within app.table.
 */
package app.table;

interface FilterHost {
}
