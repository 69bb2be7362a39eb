/*
 * Column and table names shared by the contact accessor, the message accessors and the schema
 * helper. The contact columns match the table that DBIMHelper creates, which is the only table it
 * creates.
 */
package com.zenneto.im.db;

public interface DBIMConstant
{
	final static String INDEX_ID = "_id";
    final static String USER_ID = "user_id";	
	final static String CONTACT_ID = "contact_id";
	final static String CONTACT_NAME = "contact_name";	
	final static String INSERT_TIME = "insert_time";	
	
	final static String TABLE_CONTACT = "contact";
	
    final static String TABLE_MESSAGE = "ch_msg_list";	   
    final static String TABLE_CONVERSATION = "ch_last_msg_list";	       
}
