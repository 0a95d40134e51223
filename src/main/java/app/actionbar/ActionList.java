package app.actionbar;

import java.util.LinkedList;

/**
 * action list
 */
public class ActionList extends LinkedList<Action2> {

}
