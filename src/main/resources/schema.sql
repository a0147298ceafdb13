-- Schema of the service; every statement may run again on each start.

CREATE TABLE IF NOT EXISTS system_dict_data (
    id INT AUTO_INCREMENT PRIMARY KEY,
    dict_code VARCHAR(64) NOT NULL,
    label VARCHAR(64) NOT NULL,
    code VARCHAR(512),
    remark VARCHAR(255),
    UNIQUE KEY uk_dict_label (dict_code, label)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS interface_log (
    id INT AUTO_INCREMENT PRIMARY KEY,
    creator INT,
    create_date DATETIME,
    editor INT,
    edit_date DATETIME,
    isdeleted INT DEFAULT 0,
    remark VARCHAR(255),
    type INT,
    name VARCHAR(255),
    url VARCHAR(512),
    request LONGTEXT,
    repose LONGTEXT,
    success INT,
    plat INT,
    obj_type INT,
    obj_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `system_user` (
    id INT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(64) NOT NULL,
    realname VARCHAR(64),
    password VARCHAR(64) NOT NULL,
    salt VARCHAR(64) NOT NULL,
    status INT DEFAULT 0,
    deleted TINYINT(1) DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS system_department_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    department_id INT,
    user_id INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS system_position_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    position_id INT,
    user_id INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS system_trace_log (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    username VARCHAR(64),
    request_uri VARCHAR(512),
    request_params LONGTEXT,
    exception_level TINYINT,
    opera_time DATETIME
) DEFAULT CHARSET = utf8mb4;
