/*
 * Map that starts with the value 1 under each of six search-filter keys: the three city levels,
 * usages, status and remiseways.
 */
package com.solvivo.app.tudi.activity;

import java.util.HashMap;

class DefaultLevelMap extends HashMap<String, Integer> {
  DefaultLevelMap(SearchActivity activity) {
    put("city_first", 1);
    put("city_second", 1);
    put("city_third", 1);
    put("usages", 1);
    put("status", 1);
    put("remiseways", 1);
  }
}
