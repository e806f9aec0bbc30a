/*
 * Models a response envelope of a string code, a message and a data part holding a list of
 * contacts, each with a name and a mobile number. Data.Contact adds no members, so every element
 * carries just the two strings it inherits from ContactsData.Contact.
 */
package com.zalsabex.property.ec.ui.main.index.worklist.databean;

import java.util.List;

public class ContactsResponse {
    private String code;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The older screens' name for the contact list: its Contact is the base of Data.Contact.
     */
    public static class ContactsData {
        /**
         * Both fields start null and the setters store any value, including null or an empty
         * string, without checks.
         */
        public static class Contact {
            private String name;
            private String mobile;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }

    public static class Data {
        /**
         * The element type is the nested subclass Data.Contact, so a List of the base
         * ContactsData.Contact cannot be passed to setContacts without converting it first, since
         * Java generics are not covariant.
         */
        private List<Contact> contacts;

        public List<Contact> getContacts() {
            return contacts;
        }

        public void setContacts(List<Contact> contacts) {
            this.contacts = contacts;
        }

        public static class Contact extends ContactsData.Contact {
        }
    }
}
