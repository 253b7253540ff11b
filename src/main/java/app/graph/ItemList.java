package app.graph;

import java.util.ArrayList;

/**
 * A list of graph items.
 */
public class ItemList extends ArrayList {
}
