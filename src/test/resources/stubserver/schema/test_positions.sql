-- staff positions tests: department 70 under the manager's office, two field workers who may be
-- positioned and one whose positioning is off
INSERT INTO DEPARTMENT (ID, COMP_ID, PARENT_ID, NAME) VALUES (70, 1, 10, '外勤部');
INSERT INTO EMPLOYEE (ID, COMP_ID, DEPT_ID, NAME, TELPHONE, PASSWORD, ROLE_TYPE, LOC_TYPE) VALUES
  (71, 1, 70, '周外勤', '10000000071', '123456', '0', '1'),
  (72, 1, 70, '吴外勤', '10000000072', '123456', '0', '1'),
  (73, 1, 70, '郑内勤', '10000000073', '123456', '0', '2');
