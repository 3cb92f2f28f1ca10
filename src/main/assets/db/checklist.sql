-- Checklist items and timed contractions.
CREATE TABLE checklist (_id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT NOT NULL);
CREATE TABLE contraction (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER NOT NULL,
    duration INTEGER NOT NULL, frequency INTEGER NOT NULL, intencity INTEGER NOT NULL);
INSERT INTO checklist (value) VALUES
('Scegliere il ginecologo o l''ostetrica'),
('Prenotare le ecografie'),
('Iscriversi al corso di preparazione al parto'),
('Scegliere l''ospedale in cui partorire'),
('Comunicare la gravidanza al datore di lavoro'),
('Preparare la cameretta'),
('Scegliere il passeggino e il seggiolino per l''auto'),
('Preparare la borsa per l''ospedale'),
('Scegliere il pediatra'),
('Preparare i documenti per il parto');
