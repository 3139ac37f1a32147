/*
 * Holds one delivery address as a list entry and converts it to and from AddressSingleInfo.
 * createByOld copies the shared fields in and parses the string address id into both id and
 * addressId. transToOld copies the same fields back and writes id out as a string. The two
 * mappings swap field names: address here is the other type's doornumber, and locationAddress is
 * its address. Fields such as status, transType, transFee and the gmt times take no part in either
 * conversion.
 */
package com.platform.data;

import com.lanmevio.entry.data.Entry;
import com.solvino.market.appcommon.model.AddressSingleInfo;

public class AddressItemDTO extends Entry {
    public float gmtCreate ;
    public float gmtModified;
    public int isSelected;
    public float gmtSelected;
    public int id;
    public String userId;
    public int status;
    public int addressId;
    public String name;//联系人
    public String address;//详细地址
    public String sex;//联系人性别
    public String cell;//联系电话
    public String locationName;//POI名称
    public String locationAddress;//POI地址
    public String latitude;//纬度
    public String longitude;//经度
    public String tag;//地址标签
    public long distance;
    public boolean couldDelivery;
    public int transType;
    public String transFee;
    public String transName;
    public boolean hasOutOfRangeTitle = false;

    /**
     * Starts tag as an empty string rather than null and transType at -1. Distance 0 and
     * couldDelivery false match the Java defaults.
     */
    public  AddressItemDTO(){
        tag = "";
        distance = 0;
        couldDelivery = false;
        transType = -1;
    }
    public static AddressItemDTO createByOld(AddressSingleInfo addressSingleInfo){
        if(addressSingleInfo == null){
            return null;
        }
        AddressItemDTO address = new AddressItemDTO();
        address.locationAddress = addressSingleInfo.address;
        // Integer.parseInt throws NumberFormatException when addressId is null or not a whole
        // number, such as "12a". A null argument is the only case that returns null.
        address.addressId = Integer.parseInt(addressSingleInfo.addressId);
        address.locationName = addressSingleInfo.locationName;
        address.address = addressSingleInfo.doornumber;
        address.latitude = addressSingleInfo.lat;
        address.longitude = addressSingleInfo.lng;
        address.cell = addressSingleInfo.mobile;
        address.name = addressSingleInfo.name;
        address.tag = addressSingleInfo.tag;
        address.sex = addressSingleInfo.sex;
        address.distance = addressSingleInfo.distance;
        address.couldDelivery = addressSingleInfo.distScope;
        address.id = Integer.parseInt(addressSingleInfo.addressId);
        return address;
    }

    public AddressSingleInfo transToOld(){
        AddressSingleInfo addressSingleInfo = new AddressSingleInfo();
        addressSingleInfo.locationName = locationName;
        addressSingleInfo.address = locationAddress;
        addressSingleInfo.doornumber = address;
        addressSingleInfo.lat = latitude;
        addressSingleInfo.lng = longitude;
        addressSingleInfo.mobile = cell;
        addressSingleInfo.name = name;
        addressSingleInfo.sex = sex;
        addressSingleInfo.tag = tag;
        addressSingleInfo.distance = distance;
        addressSingleInfo.distScope = couldDelivery;
        // Only id is written back. An item with id 42 and addressId 7 yields "42", while one built
        // by createByOld has both equal.
        addressSingleInfo.addressId = id+"";
        return addressSingleInfo;
    }

}
