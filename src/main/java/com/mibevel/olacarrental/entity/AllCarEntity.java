/*
 * Holds a list of car offers. Each offer is a nested list element that extends GetPriceEntity and
 * overrides its accessors so they use fields declared in the nested class. The outer class exposes
 * allCarList through getStoreDistrictList and setStoreDistrictList; totle has no accessor here.
 * Each element carries model, brand, package, price, lease and equipment values, all as Strings
 * except fuel, which is an int. No method validates, parses or computes anything, so any price
 * arithmetic is left to callers.
 */
package com.mibevel.olacarrental.entity;

import java.util.List;

public class AllCarEntity {
    /**
     * Null until setStoreDistrictList runs. The setter stores the caller's list object and the
     * getter returns that same object, so changes made by either side are shared.
     */
    private List<list> allCarList;
    private String totle;

    /**
     * This accessor pair is named for StoreDistrictList yet reads and writes allCarList, so code
     * that looks properties up by accessor name sees storeDistrictList, not allCarList.
     */
    public List<list> getStoreDistrictList() {
        return allCarList;
    }

    public void setStoreDistrictList(List<list> allCarList) {
        this.allCarList = allCarList;
    }

    public static class list extends GetPriceEntity{
        //车辆图片
        private String carmodelimage;
        //车型ID
        private String carLevelId;
        //车型
        private String carLevel;
        //车型名称
        private String carModelName;
        //品牌名称
        private String carBrandName;
        //品牌ID
        private String carBrandId;
        //每日租金
        private String rentFee;
        //套餐ID
        private String pricePackageId;
        //套餐名称
        private String pricePackageName;
        //套餐
        private String pricePackage;

        /**
         * Uses this class's rentFeeTotal field, which is declared after these methods; Java allows
         * that forward reference inside a method body. The value is text, so callers parse it
         * before adding or comparing.
         */
        @Override
        public String getRentFeeTotal() {
            return rentFeeTotal;
        }

        @Override
        public void setRentFeeTotal(String rentFeeTotal) {
            this.rentFeeTotal = rentFeeTotal;
        }

        //总租金
        private String rentFeeTotal;
        //租期
        private String lease;
        /**
         * leaseHours sits beside lease; both are strings, and nothing here ties one to the other.
         */
        private String leaseHours;

        //燃油类型
        private int fuel;
        //耗油0
        private String rozo;

        //变速箱类型0
        private String transmissiono;

        //油箱容量0
        private String tankCapacityo;

        //倒车雷达0
        private String reverRadaro;

        //倒车影像0
        private String reverImageo;

        //导航0
        private String navigatoro;

        //座椅材质0
        private String seatMaterialo;
        //车id
        private String id;
        /**
         * ifAble is a string, not a boolean, so callers compare its text; it is null until set.
         */
        private String ifAble;
        //安全气囊0
        private String airBago;
        /**
         * baseServiceFee and preLicensingDeposit are single strings here, while BaseFeeEntity
         * keeps baseServiceFee as a list of BaseServiceFeeEntity.
         */
        private String baseServiceFee;
        private String preLicensingDeposit;
        //车厢
        private String carriage;
        //排气量
        private String displacement;
        //座位数
        private String seating;
        private String extensionMileage;
        /**
         * opeCarModelId is a separate field from id and carLevelId; setting one leaves the others
         * untouched.
         */
        private String opeCarModelId;

        @Override
        public String getOpeCarModelId() {
            return opeCarModelId;
        }

        @Override
        public void setOpeCarModelId(String opeCarModelId) {
            this.opeCarModelId = opeCarModelId;
        }

        @Override
        public String getIfAble() {
            return ifAble;
        }

        @Override
        public void setIfAble(String ifAble) {
            this.ifAble = ifAble;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void setId(String id) {
            this.id = id;
        }

        /**
         * The accessor keeps the field's lowercase spelling, so callers write getCarmodelimage,
         * not getCarModelImage.
         */
        @Override
        public String getCarmodelimage() {
            return carmodelimage;
        }

        @Override
        public void setCarmodelimage(String carmodelimage) {
            this.carmodelimage = carmodelimage;
        }

        @Override
        public String getCarLevelId() {
            return carLevelId;
        }

        @Override
        public void setCarLevelId(String carLevelId) {
            this.carLevelId = carLevelId;
        }

        @Override
        public String getCarLevel() {
            return carLevel;
        }

        @Override
        public void setCarLevel(String carLevel) {
            this.carLevel = carLevel;
        }

        @Override
        public String getCarModelName() {
            return carModelName;
        }

        @Override
        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        @Override
        public String getCarBrandName() {
            return carBrandName;
        }

        @Override
        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        @Override
        public String getCarBrandId() {
            return carBrandId;
        }

        @Override
        public void setCarBrandId(String carBrandId) {
            this.carBrandId = carBrandId;
        }

        @Override
        public String getRentFee() {
            return rentFee;
        }

        @Override
        public void setRentFee(String rentFee) {
            this.rentFee = rentFee;
        }

        @Override
        public String getPricePackageId() {
            return pricePackageId;
        }

        @Override
        public void setPricePackageId(String pricePackageId) {
            this.pricePackageId = pricePackageId;
        }

        @Override
        public String getPricePackageName() {
            return pricePackageName;
        }

        @Override
        public void setPricePackageName(String pricePackageName) {
            this.pricePackageName = pricePackageName;
        }

        @Override
        public String getPricePackage() {
            return pricePackage;
        }

        @Override
        public void setPricePackage(String pricePackage) {
            this.pricePackage = pricePackage;
        }

        @Override
        public String getLease() {
            return lease;
        }

        @Override
        public void setLease(String lease) {
            this.lease = lease;
        }

        @Override
        public String getLeaseHours() {
            return leaseHours;
        }

        @Override
        public void setLeaseHours(String leaseHours) {
            this.leaseHours = leaseHours;
        }

        /**
         * fuel is the only int in the element, so an unset value reads as 0 instead of null.
         * GetPriceEntity's getFuel and setFuel must also use int, or these overrides would not
         * compile.
         */
        @Override
        public int getFuel() {
            return fuel;
        }

        @Override
        public void setFuel(int fuel) {
            this.fuel = fuel;
        }

        @Override
        public String getRozo() {
            return rozo;
        }

        @Override
        public void setRozo(String rozo) {
            this.rozo = rozo;
        }

        @Override
        public String getTransmissiono() {
            return transmissiono;
        }

        @Override
        public void setTransmissiono(String transmissiono) {
            this.transmissiono = transmissiono;
        }

        @Override
        public String getTankCapacityo() {
            return tankCapacityo;
        }

        @Override
        public void setTankCapacityo(String tankCapacityo) {
            this.tankCapacityo = tankCapacityo;
        }

        @Override
        public String getReverRadaro() {
            return reverRadaro;
        }

        @Override
        public void setReverRadaro(String reverRadaro) {
            this.reverRadaro = reverRadaro;
        }

        @Override
        public String getReverImageo() {
            return reverImageo;
        }

        @Override
        public void setReverImageo(String reverImageo) {
            this.reverImageo = reverImageo;
        }

        @Override
        public String getNavigatoro() {
            return navigatoro;
        }

        @Override
        public void setNavigatoro(String navigatoro) {
            this.navigatoro = navigatoro;
        }

        @Override
        public String getSeatMaterialo() {
            return seatMaterialo;
        }

        @Override
        public void setSeatMaterialo(String seatMaterialo) {
            this.seatMaterialo = seatMaterialo;
        }

        @Override
        public String getAirBago() {
            return airBago;
        }

        @Override
        public void setAirBago(String airBago) {
            this.airBago = airBago;
        }

        @Override
        public String getBaseServiceFee() {
            return baseServiceFee;
        }

        @Override
        public void setBaseServiceFee(String baseServiceFee) {
            this.baseServiceFee = baseServiceFee;
        }

        @Override
        public String getPreLicensingDeposit() {
            return preLicensingDeposit;
        }

        @Override
        public void setPreLicensingDeposit(String preLicensingDeposit) {
            this.preLicensingDeposit = preLicensingDeposit;
        }

        @Override
        public String getCarriage() {
            return carriage;
        }

        @Override
        public void setCarriage(String carriage) {
            this.carriage = carriage;
        }

        @Override
        public String getDisplacement() {
            return displacement;
        }

        @Override
        public void setDisplacement(String displacement) {
            this.displacement = displacement;
        }

        @Override
        public String getSeating() {
            return seating;
        }

        @Override
        public void setSeating(String seating) {
            this.seating = seating;
        }

        /**
         * Like every field here, extensionMileage is reached only through overrides. The class
         * adds no equals or hashCode, so two elements with equal fields are still distinct objects
         * in collections.
         */
        @Override
        public String getExtensionMileage() {
            return extensionMileage;
        }

        @Override
        public void setExtensionMileage(String extensionMileage) {
            this.extensionMileage = extensionMileage;
        }
    }
}
