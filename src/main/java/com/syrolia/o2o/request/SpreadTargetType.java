/*
 * Gson type token for a List of SpreadTarget that SpreadDetailTask uses to parse the targets
 * array; the owner reference is only stored.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.SpreadTarget;

import java.util.List;

class SpreadTargetType extends TypeToken<List<SpreadTarget>> {
    final SpreadDetailTask owner;

    SpreadTargetType(SpreadDetailTask owner)
    {
        super();
        this.owner = owner;
    }
}
