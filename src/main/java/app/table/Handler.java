/*
 * Declares one callback that receives a Tool.
 */
package app.table;

interface Handler {

    public void accept(Tool tool);
}
