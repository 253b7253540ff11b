/*
 * Empty class whose instances serve as marker arguments to package-private constructors.
 */
package app.table;

class ConstructorTag {

}
