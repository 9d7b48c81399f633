-- Tablas de la base local. Las crea ConexionSQLite.usarBaseDatos en un archivo nuevo.
-- id_aplicacion es la clave local, que da la base al insertar; id es la del servidor central.

CREATE TABLE ambito_destreza (
    id_aplicacion INTEGER PRIMARY KEY,
    nemonico_grado TEXT,
    descripcion TEXT,
    id_asignatura INTEGER,
    id_padre INTEGER,
    id_jornada INTEGER
);

CREATE TABLE modelo_zeus (
    id INTEGER PRIMARY KEY,
    id_padre INTEGER,
    nemonico_elemento TEXT,
    nombre_elemento TEXT,
    cualitativa INTEGER NOT NULL DEFAULT 0,
    orden INTEGER
);

CREATE TABLE periodo_anio_lectivo (
    id INTEGER PRIMARY KEY,
    fecha_inicio TEXT,
    fecha_fin TEXT,
    dia_asistencia INTEGER,
    id_modelo INTEGER,
    id_reg_anio_lectivo INTEGER,
    estado TEXT
);

-- Una asignacion es el puesto de un estudiante en la asignatura de un paralelo.
CREATE TABLE asignacion (
    id INTEGER PRIMARY KEY,
    id_paralelo INTEGER,
    id_asignatura INTEGER,
    nombre_apellido_estudiante TEXT
);

CREATE TABLE calificacion (
    id_aplicacion INTEGER PRIMARY KEY AUTOINCREMENT,
    id INTEGER,
    id_asignacion INTEGER,
    id_esquema INTEGER,
    id_periodo INTEGER,
    nombre_esquema TEXT,
    tipo_promedio TEXT,
    promedio_anual REAL,
    promedio_anual_ec TEXT,
    nota_examen_mejora REAL,
    nota_anual_cualitativa TEXT,
    observacion TEXT,
    id_escenario INTEGER,
    id_escenario_discrecion INTEGER,
    reg_anio_inicio TEXT,
    id_usuario_creacion INTEGER
);

CREATE TABLE nota (
    id_aplicacion INTEGER PRIMARY KEY AUTOINCREMENT,
    id INTEGER,
    id_calificacion INTEGER,
    id_modelo INTEGER,
    nombre_modelo TEXT,
    nota1 REAL,
    nota2 REAL,
    nota3 REAL,
    promedio_nota REAL,
    porcentaje_promedio REAL,
    nota_examen REAL,
    porcentaje_examen REAL,
    promedio REAL,
    promedio_ec TEXT,
    reg_anio_inicio TEXT,
    id_usuario_creacion INTEGER
);

CREATE TABLE nota_cualitativa (
    id_aplicacion INTEGER PRIMARY KEY AUTOINCREMENT,
    id_calificacion INTEGER,
    id_modelo INTEGER,
    nombre_modelo TEXT,
    nota1 TEXT,
    nota2 TEXT,
    nota3 TEXT,
    nota_quimestres TEXT,
    reg_anio_inicio TEXT,
    id_usuario_creacion INTEGER
);

CREATE TABLE supletorio (
    id_aplicacion INTEGER PRIMARY KEY AUTOINCREMENT,
    id INTEGER,
    id_calificacion INTEGER,
    tipo_examen TEXT,
    nota_supletorio REAL,
    nota_remedial REAL,
    nota_gracia REAL,
    reg_anio_inicio TEXT,
    id_usuario_creacion INTEGER
);
