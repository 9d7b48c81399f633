-- STAND-IN for the central server's download, which can't be had here: a sample school year.
-- Vistas.Principal loads it into a new database when configuracion.properties names it
-- (datosIniciales). The grading windows are dated from today, so some are open and some closed.

-- The evaluation model. The children of row 1 stand in the order the grids' neighbour rules
-- read: QMPA, QTCF, QEM, QSS, QSR, QSG; and Q2Q2 just before QTCF among the qualitative ones.
INSERT INTO modelo_zeus (id, id_padre, nemonico_elemento, nombre_elemento, cualitativa, orden) VALUES
    (1, NULL, 'MQ', 'MODELO QUIMESTRAL', 0, 1),
    (2, 1, 'QUIM1', 'QUIMESTRE 1', 1, 1),
    (3, 1, 'QUIM2', 'QUIMESTRE 2', 1, 2),
    (4, 1, 'QMPA', 'PROMEDIO ANUAL', 0, 3),
    (5, 1, 'QTCF', 'NOTA FINAL', 1, 4),
    (6, 1, 'QEM', 'EXAMEN MEJORA', 0, 5),
    (7, 1, 'QSS', 'SUPLETORIO', 0, 6),
    (8, 1, 'QSR', 'REMEDIAL', 0, 7),
    (9, 1, 'QSG', 'GRACIA', 0, 8),
    (10, 2, 'Q1P1', 'p1', 1, 1),
    (11, 2, 'Q1P2', 'p2', 1, 2),
    (12, 2, 'Q1P3', 'p3', 1, 3),
    (13, 2, 'Q1PR', 'Promedio', 0, 4),
    (14, 2, 'Q1PP', '80%', 0, 5),
    (15, 2, 'Q1EX', 'Exam', 0, 6),
    (16, 2, 'Q1PE', '20%', 0, 7),
    (17, 2, 'PQ1', 'Nota', 0, 8),
    (18, 2, 'Q1Q1', 'Cualitativa', 1, 9),
    (20, 3, 'Q2P1', 'p1', 1, 1),
    (21, 3, 'Q2P2', 'p2', 1, 2),
    (22, 3, 'Q2P3', 'p3', 1, 3),
    (23, 3, 'Q2PR', 'Promedio', 0, 4),
    (24, 3, 'Q2PP', '80%', 0, 5),
    (25, 3, 'Q2EX', 'Exam', 0, 6),
    (26, 3, 'Q2PE', '20%', 0, 7),
    (27, 3, 'PQ2', 'Nota', 0, 8),
    (28, 3, 'Q2Q2', 'Cualitativa', 1, 9);

-- School year 1: the first quimestre's second partial, its exam, the supletorio and the final
-- grade are open; the first partial has closed; the second quimestre and the rest are to come.
INSERT INTO periodo_anio_lectivo (id, fecha_inicio, fecha_fin, dia_asistencia, id_modelo, id_reg_anio_lectivo, estado) VALUES
    (1, date('now', '-90 days'), date('now', '+60 days'), NULL, 2, 1, 'A'),
    (2, date('now', '-90 days'), date('now', '-31 days'), NULL, 10, 1, 'A'),
    (3, date('now', '-30 days'), date('now', '+30 days'), NULL, 11, 1, 'A'),
    (4, date('now', '-30 days'), date('now', '+30 days'), NULL, 12, 1, 'A'),
    (5, date('now', '-5 days'), date('now', '+30 days'), NULL, 15, 1, 'A'),
    (6, date('now', '+61 days'), date('now', '+200 days'), NULL, 3, 1, 'A'),
    (7, date('now', '+61 days'), date('now', '+100 days'), NULL, 20, 1, 'A'),
    (8, date('now', '+101 days'), date('now', '+140 days'), NULL, 21, 1, 'A'),
    (9, date('now', '+101 days'), date('now', '+140 days'), NULL, 22, 1, 'A'),
    (10, date('now', '+141 days'), date('now', '+160 days'), NULL, 25, 1, 'A'),
    (11, date('now', '-5 days'), date('now', '+30 days'), NULL, 5, 1, 'A'),
    (12, date('now', '+161 days'), date('now', '+170 days'), NULL, 6, 1, 'A'),
    (13, date('now', '-5 days'), date('now', '+30 days'), NULL, 7, 1, 'A'),
    (14, date('now', '+171 days'), date('now', '+180 days'), NULL, 8, 1, 'A'),
    (15, date('now', '+181 days'), date('now', '+190 days'), NULL, 9, 1, 'A');

-- One class (paralelo 1, subject 1) of four students.
INSERT INTO asignacion (id, id_paralelo, id_asignatura, nombre_apellido_estudiante) VALUES
    (1, 1, 1, 'ALVARADO MORA JUAN CARLOS'),
    (2, 1, 1, 'BENITEZ RUIZ MARIA JOSE'),
    (3, 1, 1, 'CEDENO VERA ANDRES'),
    (4, 1, 1, 'DIAZ LOPEZ CAMILA');

-- A few grades of the first partial, as the teacher's escenario 1 in period 1 saved them.
INSERT INTO calificacion (id_aplicacion, id_asignacion, id_esquema, id_periodo, nombre_esquema, tipo_promedio,
        promedio_anual, promedio_anual_ec, observacion, id_escenario, reg_anio_inicio, id_usuario_creacion) VALUES
    (1, 1, 1, 1, 'QUIMESTRAL', 'Q', 7.2, 'AA', 'Refuerzo en lectura comprensiva', 1, '2026-1', 1),
    (2, 2, 1, 1, 'QUIMESTRAL', 'Q', 8.0, 'AA', NULL, 1, '2026-1', 1),
    (3, 1, 1, 1, 'QUIMESTRAL', 'C', 0, NULL, NULL, 1, '2026-1', 1);
INSERT INTO nota (id_calificacion, id_modelo, nombre_modelo, nota1, nota3, promedio_nota, porcentaje_promedio, promedio,
        promedio_ec, reg_anio_inicio, id_usuario_creacion) VALUES
    (1, 2, 'QUIM1', 9.0, 0, 9.0, 7.2, 7.2, 'AA', '2026-1', 1),
    (2, 2, 'QUIM1', 10.0, 0, 10.0, 8.0, 8.0, 'AA', '2026-1', 1);
INSERT INTO nota_cualitativa (id_calificacion, id_modelo, nombre_modelo, nota1, reg_anio_inicio, id_usuario_creacion) VALUES
    (1, 2, 'QUIM1', 'MB', '2026-1', 1),
    (3, 2, 'QUIM1', 'A', '2026-1', 1);
