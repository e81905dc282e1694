-- MariaDB stands in for the app's own SQL server: the tables and columns that the app's SQL reads and writes.
CREATE TABLE IF NOT EXISTS Transaction1 (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  cusMobileno VARCHAR(20),
  ShopMobileno VARCHAR(20),
  refno VARCHAR(20),
  billno VARCHAR(50),
  typeDetail VARCHAR(255),
  Type1 VARCHAR(50),
  Amount1 DECIMAL(12,2),
  isNotify VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS Customer (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  shopMobileno VARCHAR(20),
  CusMobileno VARCHAR(20),
  CusName VARCHAR(100),
  Modby VARCHAR(20),
  moddate VARCHAR(20),
  refno VARCHAR(20)
);
CREATE TABLE IF NOT EXISTS OfferZone (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  ShopMobileno VARCHAR(20),
  ShopName VARCHAR(100),
  Amount1 DECIMAL(12,2),
  titelid VARCHAR(100),
  ImageURL VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS OfferZoneNoti (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  cusMobileNo VARCHAR(20),
  ShopName VARCHAR(100),
  OfferTitle VARCHAR(255),
  isNotify VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS CusRegistration (
  userid VARCHAR(20),
  password1 VARCHAR(100),
  mobilenum VARCHAR(20),
  OwnerName VARCHAR(100),
  emailaddress VARCHAR(100),
  pincode VARCHAR(10),
  otpverify VARCHAR(10),
  moddate VARCHAR(20),
  userstatus VARCHAR(20)
);
CREATE TABLE IF NOT EXISTS Registration (
  shopmobileno VARCHAR(20),
  UserID VARCHAR(20),
  shopname VARCHAR(100),
  password1 VARCHAR(100),
  Adduserper VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS LoginLogs (
  userid VARCHAR(20),
  Moddate VARCHAR(20),
  Type1 VARCHAR(50)
);
