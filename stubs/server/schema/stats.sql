-- Manager statistics: the figures are computed from the other areas' tables (sign-ins,
-- leave, reports, customer records); no table of its own.

-- A praise answer "1" means "taken back" (Qreviewid), so no review may have the id 1.
ALTER TABLE IF EXISTS CUST_RECORD_REVIEW ALTER COLUMN ID RESTART WITH 100;

-- which manager has opened which report (statistics' unread badges), and when
CREATE TABLE INFO_READ (
  INFO_ID INT NOT NULL,
  EMPLOYEE_ID INT NOT NULL,
  READ_TIME TIMESTAMP NOT NULL,
  PRIMARY KEY (INFO_ID, EMPLOYEE_ID)
);
