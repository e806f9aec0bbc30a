/*
 * Singleton helper that turns a JSON response into Person objects. GetAllPerson reads the
 * top-level "data" array and copies each element's personId and personName into a new Person.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.handle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.ec.ui.main.index.worklist.myworkorderdetails.bean.Person;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class WorkListHandler {

    /**
     * Created on first use inside a lock on the class, so concurrent first calls share one
     * instance.
     */
    private static volatile WorkListHandler instance = null;

    public static WorkListHandler getInstance() {
        synchronized (WorkListHandler.class) {
            if (instance == null) {
                instance = new WorkListHandler();
            }
        }
        return instance;
    }

    public void MyWorkOrderHandler(List<MultipleItemEntity> data) {
    }

    /**
     * Returns a raw ArrayList holding one Person for each element of "data", in array order.
     */
    public ArrayList GetAllPerson(String response) {
        ArrayList personList = new ArrayList();
        JSONObject jsonObject = JSON.parseObject(response);
        JSONArray data = jsonObject.getJSONArray("data");
        int size = data.size();
        for (int i = 0; i < size; i++) {
            Person person = new Person();
            JSONObject personObject = data.getJSONObject(i);
            String personId = personObject.getString("personId");
            String personName = personObject.getString("personName");
            person.setPersonId(personId);
            person.setPersonName(personName);
            personList.add(person);
        }

        return personList;
    }
}
