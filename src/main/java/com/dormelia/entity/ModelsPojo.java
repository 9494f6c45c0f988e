package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

public class ModelsPojo implements Serializable{

	private static final long serialVersionUID = 7142620757018692013L;
	private String year;
	private List<Item> breedEntityList;
	public String getYear() {
		return year;
	}
	/**
	 * Retags every item already in the list before storing, so those items follow the new year.
	 */
	public void setYear(String year) {
		if(breedEntityList!=null){
			for(Item cpu:breedEntityList){
				cpu.tag = year;
			}
		}
		this.year = year;
	}
	public List<Item> getBreedEntityList() {
		return breedEntityList;
	}
	/**
	 * Items are not retagged here. Each keeps the tag from the year held when it was created.
	 */
	public void setBreedEntityList(List<Item> breedEntityList) {
		this.breedEntityList = breedEntityList;
	}

	/**
	 * Non-static inner class: each Item is bound to one ModelsPojo, and tag starts from that outer
	 * year.
	 */
	public class Item implements Serializable, Cloneable{
		private String breedId;
		private String breedName;
		public String seriesId;
		public String tag = year;
		public String getBreedId() {
			return breedId;
		}
		public void setBreedId(String breedId) {
			this.breedId = breedId;
		}
		public String getBreedName() {
			return breedName;
		}
		public void setBreedName(String breedName) {
			this.breedName = breedName;
		}
		
		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}
}
