CREATE TABLE IF NOT EXISTS `user` (
  `id_user` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `username` VARCHAR(255),
  `firstname` VARCHAR(255),
  `name` VARCHAR(255),
  `password` VARCHAR(60),
  `address` VARCHAR(255),
  `plz` INT
);

CREATE TABLE IF NOT EXISTS `notes` (
  `id_note` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `content` TEXT,
  `title` VARCHAR(255),
  `user_fk` INT,
  `created` TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS `todo` (
  `id_todo` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `notes_fk` INT,
  `content` VARCHAR(255),
  `done` TINYINT(1) DEFAULT 0
);
