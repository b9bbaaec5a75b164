/*
 * Gson type token for parsing JSON into a list of string lists.
 */
package com.nordeza.gkwxhd.shudu

import com.google.gson.reflect.TypeToken

class LoadRaceDataTypeToken : TypeToken<ArrayList<ArrayList<String>>>()
