/*
 * Shows a product's specification page built from fragment arguments: a property-value list, a
 * compatible-vehicle list, an OE number and a brand name. Every argument key is read in lowercase,
 * so callers must store them under keys such as oe and productbreeds. Each section is shown or
 * hidden according to its own data, and both lists are disabled so their rows only display.
 */
package com.dormelia.fragment.shopping;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.dormelia.adapter.shopping.ShoppingPhotoProductBreedsAdapter;
import com.dormelia.adapter.shopping.ShoppingPhotoProvalueAdapter;
import com.dormelia.entity.ProductBreeds;
import com.dormelia.entity.ProductPropertyValues;
import com.dormelia.shop.R;

import java.util.List;

/**
 * 产品详细参数Fragment
 */
public class ShoppingPhotosPecificationFragment extends Fragment{
	 private ListView photo_pecifcation_listView1;//产品参数列表listView
	 private ListView photo_pecifcation_listView2;//适用车型下拉列表listView 
	private TextView photo_pecifcation_oe;
	private TextView photo_pecifcation_breends;
	private ShoppingPhotoProvalueAdapter provalueAdapter;
	private ShoppingPhotoProductBreedsAdapter productbreedsAdaper;
	private List<ProductBreeds>productbreeds;
	private List<ProductPropertyValues>provalue;
	private String OE;
	private RelativeLayout shopping_phtot_rela2;
	private RelativeLayout pecification_rela;
	
	
	  @Override  
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	            Bundle savedInstanceState) {  
	        View view = inflater.inflate(R.layout.shopping_photo_pecification, container, false); 
	        
	        photo_pecifcation_listView1 = (ListView)view.findViewById(R.id.photo_pecifcation_listView1);
			photo_pecifcation_listView2 = (ListView)view.findViewById(R.id.photo_pecifcation_listView2);
			photo_pecifcation_oe = (TextView)view.findViewById(R.id.photo_pecifcation_oe);
			photo_pecifcation_breends = (TextView)view.findViewById(R.id.photo_pecifcation_breends);
			pecification_rela = (RelativeLayout)view.findViewById(R.id.pecification_rela);
			shopping_phtot_rela2 = (RelativeLayout)view.findViewById(R.id.shopping_phtot_rela2);
	        
	        Bundle bundle = getArguments();  
	        // Missing keys yield null from getString, and the TextUtils and ListUtils checks below
	        // count null as empty.
	        OE = bundle.getString("OE".toLowerCase());
	        String breeds = bundle.getString("ProductBreeds".toLowerCase());
	        String values = bundle.getString("ProductPropertyValues".toLowerCase());
	        //品牌名称
	        String Category = bundle.getString("CategoryBrandName".toLowerCase());
	        //仅ProductType为"0"时显示适用车型列表
	        String ProductType =bundle.getString("ProductType".toLowerCase());
	        
	        // Breeds are parsed only when present; otherwise productbreeds stays null and the
	        // vehicle section is hidden below.
	        if(!TextUtils.isEmpty(breeds)){
		        productbreeds =JSON.parseArray(breeds, ProductBreeds.class);
	        }
	        provalue = JSON.parseArray(values, ProductPropertyValues.class);
	       
	        if (!ListUtils.isEmpty(provalue)) {
		        provalueAdapter = new ShoppingPhotoProvalueAdapter(getActivity(), provalue);
				photo_pecifcation_listView1.setAdapter(provalueAdapter);
				// Disabled so the rows act as a static table rather than selectable items.
				photo_pecifcation_listView1.setEnabled(false);
			} else {
				photo_pecifcation_listView1.setVisibility(View.GONE);
			}
	        // Needs both non-empty breeds and ProductType exactly "0"; a product with breeds but
	        // type "1" hides both shopping_phtot_rela2 and the list.
	        if (!ListUtils.isEmpty(productbreeds)&&"0".equals(ProductType)) {
	        	productbreedsAdaper = new ShoppingPhotoProductBreedsAdapter(getActivity(), productbreeds);
				photo_pecifcation_listView2.setAdapter(productbreedsAdaper);
				photo_pecifcation_listView2.setEnabled(false);
			}else{
				shopping_phtot_rela2.setVisibility(View.GONE);
				photo_pecifcation_listView2.setVisibility(View.GONE);
			}
	        // This fragment only ever makes the OE section visible and never hides it, so without
	        // an OE value it keeps the layout's own visibility.
	        if(!TextUtils.isEmpty(OE)){
	        	pecification_rela.setVisibility(View.VISIBLE);
	        	photo_pecifcation_oe.setText(OE);
	        }
	        // The brand name is set unconditionally, even when the argument is null.
	        photo_pecifcation_breends.setText(Category);
	        return view;  
	    } 
	


}
