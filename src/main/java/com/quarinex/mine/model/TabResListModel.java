/*
 * Wraps the top-level list of resource entries, each of which may nest more entries, and the list
 * is null until set.
 */
package com.quarinex.mine.model;

import bean.Bean;

import java.util.List;

public class TabResListModel implements Bean {

  private List<TabResListItemModel> functions;

  public List<TabResListItemModel> getFunctions() {
    return functions;
  }

  public void setFunctions(List<TabResListItemModel> functions) {
    this.functions = functions;
  }
}
