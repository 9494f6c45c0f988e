/*
 * Holds a service step's name, step label and description in public mutable fields.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class  MerchantServiceDetailStepNew implements Serializable {


    public String name;
    public String step;
    public String description;

}
