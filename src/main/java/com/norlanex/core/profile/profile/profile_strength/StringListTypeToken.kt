/*
 * The subclass keeps the ArrayList<String> type argument, so Gson can deserialize JSON arrays into
 * string lists.
 */
package com.norlanex.core.profile.profile.profile_strength

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class StringListTypeToken : TypeToken<ArrayList<String>>()
