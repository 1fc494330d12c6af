/*
 * One autocomplete prediction with its description, its id, and its terms, each term kept as a
 * string-keyed map.
 */
package com.drareza.bdt.model;

import java.util.List;
import java.util.Map;

public class GooglePredictionModel {




    public String description;
    public String id;
    public List<Map<String, String>> terms;





}
