/*
 * Holds an image recognition response: a success value plus result entries, each with a name,
 * success value and SamePercent.
 */
package com.drareza.bdt.model.purchasing;

import java.io.Serializable;
import java.util.List;

public class RecognizeModel implements Serializable {

    public String success;
    public List<ResultModel> RecognizeResult;

    public class ResultModel implements Serializable{
        public String success;
        public int SamePercent;
        public String name;
    }
}
