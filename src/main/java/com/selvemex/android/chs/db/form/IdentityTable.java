/*
 * Holds one person's identity and rental-registration form as a LitePal record. Because the class
 * extends DataSupport, each private field maps to a column of a local table, and an instance is
 * saved or loaded through the inherited LitePal calls. The class itself only stores values: every
 * accessor passes a field straight through, with no validation, conversion or defaults beyond
 * Java's own. The fields cover the tenant, a PO person, a company, a mesne lord, an address split
 * into parts, the room and lease terms, up to eight contract photo URLs, picker positions and
 * region codes.
 */
package com.selvemex.android.chs.db.form;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * It adds no constructors, so both LitePal and callers build it with the implicit no-argument
 * constructor and then fill it through the setters.
 */
public class IdentityTable extends DataSupport{
    /**
     * LitePal treats a field named id as the row key and assigns it on save, so setting it by hand
     * only matters when an instance is meant to match an existing row.
     */
    private int id;
    /**
     * Stored as a bare int that stays 0 until set; nothing here limits or interprets its values.
     */
    private int identityStatus;
    private String innJiaCellPhone;

    private String name;
    private String identificationCard;
    private String cellPhone;
    private String rentType;
    /**
     * The three PO_ fields are kept apart from the tenant's name, cellPhone and
     * identificationCard, so one record can carry both sets at once.
     */
    private String PO_Name;
    private String PO_CellPhone;
    private String PO_IdentificationCard;
    private String companyName;
    private String apartmentsName, companyPhone;
    /**
     * These are four separate strings rather than a nested object, so each is its own column and
     * can be null on its own.
     */
    private String mesneLordName, mesneLordApartmentsName, mesneLordCellPhone, mesneLordIdentificationCard;// 二房东
    /**
     * address_PCA sits beside the separate province, city and area fields, and no setter keeps
     * them in step, so a caller that changes one part must update the others itself.
     */
    private String address_PCA, address_Province, address_City, address_Area, address_Detail;// 地址
    /**
     * Rent and both dates are kept as text, not numbers or dates; nothing here parses them, checks
     * a range, or compares moveInDate with moveOutDate.
     */
    private String roomNumber, rental, moveInDate, moveOutDate;
    /**
     * There are eight fixed photo slots, 01 to 08, each with its own accessor pair; a null slot
     * just means no photo was set there.
     */
    private String contractPhotoUrl01, contractPhotoUrl02, contractPhotoUrl03, contractPhotoUrl04;
    private String contractPhotoUrl05, contractPhotoUrl06, contractPhotoUrl07, contractPhotoUrl08;
    /**
     * This starts as an empty ArrayList, so a fresh instance returns a usable list, but
     * setSelectedPhotos can replace it with any list, including null.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * Held separately from rentType, and no code here derives one from the other, so both must be
     * set together to stay consistent.
     */
    private int rentTypePosition;
    private String paydayrent;//付款日期
    /**
     * All six default to 0; the start and end values are stored independently, with no check that
     * the end comes after the start.
     */
    private int startoption1,startoption2,startoption3,endoption1,endoption2,endoption3;//付款时间日期
    private String landlordName,landlordMobile;//房东姓名和联系方式
    /**
     * These region codes sit beside the address names but are neither derived from them nor
     * checked against them.
     */
    private String mCurrentProviceCode,mCurrentCityCode,mCurrentAreaCode;

     public String getmCurrentProviceCode() {
        return mCurrentProviceCode;
    }

    public void setmCurrentProviceCode(String mCurrentProviceCode) {
        this.mCurrentProviceCode = mCurrentProviceCode;
    }

    public String getmCurrentCityCode() {
        return mCurrentCityCode;
    }

    public void setmCurrentCityCode(String mCurrentCityCode) {
        this.mCurrentCityCode = mCurrentCityCode;
    }

    public String getmCurrentAreaCode() {
        return mCurrentAreaCode;
    }

    public void setmCurrentAreaCode(String mCurrentAreaCode) {
        this.mCurrentAreaCode = mCurrentAreaCode;
    }

    /**
     * Returns the field itself, not a copy, so adding to or clearing the returned list changes
     * this record's own photo list.
     */
    public List<String> getSelectedPhotos() {
        return selectedPhotos;
    }

     public int getStartoption1() {
        return startoption1;
    }

    public void setStartoption1(int startoption1) {
        this.startoption1 = startoption1;
    }

    public int getStartoption2() {
        return startoption2;
    }

    public void setStartoption2(int startoption2) {
        this.startoption2 = startoption2;
    }

    public int getStartoption3() {
        return startoption3;
    }

    public void setStartoption3(int startoption3) {
        this.startoption3 = startoption3;
    }

    public int getEndoption1() {
        return endoption1;
    }

    public void setEndoption1(int endoption1) {
        this.endoption1 = endoption1;
    }

    public int getEndoption2() {
        return endoption2;
    }

    public void setEndoption2(int endoption2) {
        this.endoption2 = endoption2;
    }

    public int getEndoption3() {
        return endoption3;
    }

    public void setEndoption3(int endoption3) {
        this.endoption3 = endoption3;
    }

    /**
     * Stores the given reference as is: later changes to that list show through getSelectedPhotos,
     * and passing null makes that getter return null.
     */
    public void setSelectedPhotos(List<String> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    public String getInnJiaCellPhone() {
        return innJiaCellPhone;
    }

    public void setInnJiaCellPhone(String innJiaCellPhone) {
        this.innJiaCellPhone = innJiaCellPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getIdentificationCard() {
        return identificationCard;
    }

    public void setIdentificationCard(String identificationCard) {
        this.identificationCard = identificationCard;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getPO_Name() {
        return PO_Name;
    }

    public void setPO_Name(String PO_Name) {
        this.PO_Name = PO_Name;
    }

    public String getPO_CellPhone() {
        return PO_CellPhone;
    }

    public void setPO_CellPhone(String PO_CellPhone) {
        this.PO_CellPhone = PO_CellPhone;
    }

    public String getPO_IdentificationCard() {
        return PO_IdentificationCard;
    }

    public void setPO_IdentificationCard(String PO_IdentificationCard) {
        this.PO_IdentificationCard = PO_IdentificationCard;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getApartmentsName() {
        return apartmentsName;
    }

    public void setApartmentsName(String apartmentsName) {
        this.apartmentsName = apartmentsName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getMesneLordName() {
        return mesneLordName;
    }

    public void setMesneLordName(String mesneLordName) {
        this.mesneLordName = mesneLordName;
    }

    public String getMesneLordApartmentsName() {
        return mesneLordApartmentsName;
    }

    public void setMesneLordApartmentsName(String mesneLordApartmentsName) {
        this.mesneLordApartmentsName = mesneLordApartmentsName;
    }

    public String getMesneLordCellPhone() {
        return mesneLordCellPhone;
    }

    public void setMesneLordCellPhone(String mesneLordCellPhone) {
        this.mesneLordCellPhone = mesneLordCellPhone;
    }

    public String getMesneLordIdentificationCard() {
        return mesneLordIdentificationCard;
    }

    public void setMesneLordIdentificationCard(String mesneLordIdentificationCard) {
        this.mesneLordIdentificationCard = mesneLordIdentificationCard;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getAddress_PCA() {
        return address_PCA;
    }

    public void setAddress_PCA(String address_PCA) {
        this.address_PCA = address_PCA;
    }

    public String getAddress_Province() {
        return address_Province;
    }

    public void setAddress_Province(String address_Province) {
        this.address_Province = address_Province;
    }

    public String getAddress_City() {
        return address_City;
    }

    public void setAddress_City(String address_City) {
        this.address_City = address_City;
    }

    public String getAddress_Area() {
        return address_Area;
    }

    public void setAddress_Area(String address_Area) {
        this.address_Area = address_Area;
    }

    public String getAddress_Detail() {
        return address_Detail;
    }

    public void setAddress_Detail(String address_Detail) {
        this.address_Detail = address_Detail;
    }

    public String getRental() {
        return rental;
    }

    public void setRental(String rental) {
        this.rental = rental;
    }

    public String getMoveInDate() {
        return moveInDate;
    }

    public void setMoveInDate(String moveInDate) {
        this.moveInDate = moveInDate;
    }

    public String getMoveOutDate() {
        return moveOutDate;
    }

    public void setMoveOutDate(String moveOutDate) {
        this.moveOutDate = moveOutDate;
    }

    public String getContractPhotoUrl01() {
        return contractPhotoUrl01;
    }

    public void setContractPhotoUrl01(String contractPhotoUrl01) {
        this.contractPhotoUrl01 = contractPhotoUrl01;
    }

    public String getContractPhotoUrl02() {
        return contractPhotoUrl02;
    }

    public void setContractPhotoUrl02(String contractPhotoUrl02) {
        this.contractPhotoUrl02 = contractPhotoUrl02;
    }

    public String getContractPhotoUrl03() {
        return contractPhotoUrl03;
    }

    public void setContractPhotoUrl03(String contractPhotoUrl03) {
        this.contractPhotoUrl03 = contractPhotoUrl03;
    }

    public String getContractPhotoUrl04() {
        return contractPhotoUrl04;
    }

    public void setContractPhotoUrl04(String contractPhotoUrl04) {
        this.contractPhotoUrl04 = contractPhotoUrl04;
    }

    public String getContractPhotoUrl05() {
        return contractPhotoUrl05;
    }

    public void setContractPhotoUrl05(String contractPhotoUrl05) {
        this.contractPhotoUrl05 = contractPhotoUrl05;
    }

    public String getContractPhotoUrl06() {
        return contractPhotoUrl06;
    }

    public void setContractPhotoUrl06(String contractPhotoUrl06) {
        this.contractPhotoUrl06 = contractPhotoUrl06;
    }

    public String getContractPhotoUrl07() {
        return contractPhotoUrl07;
    }

    public void setContractPhotoUrl07(String contractPhotoUrl07) {
        this.contractPhotoUrl07 = contractPhotoUrl07;
    }

    public String getContractPhotoUrl08() {
        return contractPhotoUrl08;
    }

    public void setContractPhotoUrl08(String contractPhotoUrl08) {
        this.contractPhotoUrl08 = contractPhotoUrl08;
    }

    public int getRentTypePosition() {
        return rentTypePosition;
    }

    /**
     * Any int is stored unchanged, including a negative value or one past the end of whatever list
     * it indexes.
     */
    public void setRentTypePosition(int rentTypePosition) {
        this.rentTypePosition = rentTypePosition;
    }

    public String getPaydayrent() {
        return paydayrent;
    }

    public void setPaydayrent(String paydayrent) {
        this.paydayrent = paydayrent;
    }

    public String getLandlordMobile() {
        return landlordMobile;
    }

    public void setLandlordMobile(String landlordMobile) {
        this.landlordMobile = landlordMobile;
    }

    public String getLandlordName() {
        return landlordName;
    }

    public void setLandlordName(String landlordName) {
        this.landlordName = landlordName;
    }
}
