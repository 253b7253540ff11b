/*
 * Declares TextEditor, a package-private interface that defines no members.
 */
package app.table;

interface TextEditor {
}
