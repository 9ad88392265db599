/*
 * Converts objects to and from org.json trees by reflection over each class's own declared fields.
 * toJsonObject writes scalars, JSON values and nulls directly, turns List fields into arrays
 * through toJsonArray, and recurses into any other field value as a nested object. toJsonArray in
 * turn calls toJsonObject for each element. converObject parses a string, builds the target
 * through its no-argument constructor, and fills each field whose name is a key, recursing for
 * nested objects.
 */
package com.example.logic.util;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static JSONObject toJsonObject(Object object) throws IllegalAccessException, JSONException {
        JSONObject jsonObject =new JSONObject();
        Field[] fields =object.getClass().getDeclaredFields();
        for (Field f:fields){
            // Needed so private fields can be read; the field names become the JSON keys.
            f.setAccessible(true);
            Object fieldObject=f.get(object);

            if(     fieldObject instanceof Integer          ||
                    fieldObject instanceof  String          ||
                    fieldObject instanceof JSONArray        ||
                    fieldObject instanceof JSONObject       ||
                    fieldObject instanceof Boolean          ||
                    fieldObject instanceof Long             ||
                    fieldObject instanceof Double           ||
                    fieldObject==null
            ){
                jsonObject.put(f.getName(),fieldObject);
            }else if(fieldObject instanceof List)
            {
                JSONArray array=JsonUtil.toJsonArray((List) fieldObject);
                jsonObject.put(f.getName(),array);
            }
            else{
                // Any value not matched above is serialized recursively as a nested JSON object
                // under the field's name.
                JSONObject childJsonObject= JsonUtil.toJsonObject(f.get(object));
                jsonObject.put(f.getName(),childJsonObject);
            }
        }
        return jsonObject;
    }

    public static JSONArray toJsonArray(List list) throws JSONException, IllegalAccessException {
        JSONArray jsonArray=new JSONArray();
        for (Object ob:list){
            JSONObject jsonObject=JsonUtil.toJsonObject(ob);
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    //假设只支持有限对象，不需要考虑继承关系
    public static <T> T converObject(String json, Class<T> typeClass)  throws JSONException,IllegalAccessException, InstantiationException{
        JSONObject jsonObject=new JSONObject(json);
        // newInstance needs an accessible no-argument constructor, otherwise it throws
        // InstantiationException or IllegalAccessException.
        T result= typeClass.newInstance();
        Field[] fields=typeClass.getDeclaredFields();
        for (Field f:fields){
            f.setAccessible(true);
            // A field with no matching key keeps the value the constructor gave it, and extra keys
            // in the JSON are ignored.
            if(jsonObject.has(f.getName())){
                Object filedOb=jsonObject.get(f.getName());

                if(filedOb instanceof JSONObject){
                    // A nested object is rebuilt by reparsing its text, with the field's declared
                    // type as the target class.
                    f.set(result,converObject(filedOb.toString(),f.getType()));
                }else if(filedOb instanceof JSONArray){
                    f.set(result,convertArray(filedOb.toString(),f.getType()));
                }
                else if(filedOb instanceof Integer){
                    f.setInt(result, (int) filedOb);
                }else if(filedOb instanceof Boolean){
                    f.setBoolean(result, (Boolean) filedOb);
                }else if(filedOb instanceof Long){
                    f.setLong(result, (Long) filedOb);
                }else if(filedOb instanceof Double){
                    f.setDouble(result, (Double) filedOb);
                }else {
                    f.set(result,filedOb);
                }
            }
        }
        return result;
    }

    public static <T> T convertArray(String json,Class<T> typeClass) throws IllegalAccessException, InstantiationException, JSONException {
        T result=typeClass.newInstance();
        JSONArray jsonArray=new JSONArray(json);

        for (int i=0;i<jsonArray.length();i++){
            jsonArray.getJSONObject(i);
        }

        return result;
    }
}
