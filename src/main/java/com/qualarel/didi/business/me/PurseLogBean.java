/*
 * Data holder for one purse log entry. Every field is kept as the string read from JSON. fromJson
 * copies six keys through SafeJsonReader, and listFromJson converts a JSONArray element by element
 * into these beans.
 */
package com.qualarel.didi.business.me;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.util.SafeJsonReader;

public class PurseLogBean
{ 
	/**
	 * The updaters read id from the last bean of a page as the paging cursor lastId.
	 */
	private String id;
	private String mt;
	private String note;
	private String addtime;
	private String type;
	private String amount;

	public  PurseLogBean(){}
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getMt()
	{
		return mt;
	}

	public void setMt(String mt)
	{
		this.mt = mt;
	}

	public String getNote()
	{
		return note;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	public String getAddtime()
	{
		return addtime;
	}

	public void setAddtime(String addtime)
	{
		this.addtime = addtime;
	}

	@Override
	public String toString()
	{
		return "PersonPurseLogBean [id=" + id + ", mt=" + mt
				+ ", note=" + note + ", addtime=" + addtime+", type="+type+", amount="+amount+"]";
	}
	
	/**
	 * Each key is read with SafeJsonReader.getString, so what a missing key yields depends on that
	 * reader. No key is required here.
	 */
	public static PurseLogBean fromJson(JSONObject data)
	{
		SafeJsonReader reader = new SafeJsonReader(data);
		PurseLogBean result = new PurseLogBean();
		result.setId(reader.getString("id"));
		result.setAddtime(reader.getString("addtime"));
		result.setMt(reader.getString("mt"));
		result.setNote(reader.getString("note"));
		result.setType(reader.getString("type"));
		result.setAmount(reader.getString("amount"));
		return result;
	}
	
	/**
	 * An element that is not a JSON object throws JSONException, which is printed, and the element
	 * is skipped. The list can therefore be shorter than the array: an array of 3 with one bad
	 * element yields 2 beans. Order follows the array, so the last bean is the page's last entry.
	 */
	public static List listFromJson(JSONArray data)
	{
		List resultList = new ArrayList<>();
		for(int i=0;i<data.length();i++)
		{
			try
			{
				JSONObject log = data.getJSONObject(i);
				PurseLogBean  purseLog = fromJson(log);
				resultList.add(purseLog);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			
		}
		return resultList;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAmount()
	{
		return amount;
	}
	public void setAmount(String amount)
	{
		this.amount = amount;
	}
	
}
